// Stand-in for a download library callback (not served): a marker for callbacks told of errors; the engine calls nothing on it.
package g2;

public interface c_2 {
}
