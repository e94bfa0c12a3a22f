// Stand-in for a download library callback (not served): a marker for callbacks told of state changes; the engine calls nothing on it.
package g2;

public interface b_2 {
}
