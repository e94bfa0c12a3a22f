// Stand-in for a download library class (not served): the singleton giving access to the download executor.
package h2;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final b_2 a = new b_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }
}
