// Stand-in for a download library callback (not served): a marker for callbacks set up; the engine calls nothing on it.
package g2;

public interface a_2 {
}
