// Stand-in for a download library callback (not served): a marker for callbacks told of progress; the engine calls nothing on it.
package g2;

public interface d_2 {
}
