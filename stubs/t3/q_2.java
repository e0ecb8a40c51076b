package t3;

// Stand-in for the Google Mobile Ads SDK's adapter that CallbackAdapter reports to; i is its event
// listener, which counts the events it gets.
public class q_2 {

    public final Listener i = new Listener();

    public static final class Listener {
        public int a;

        public void h() {
            a++;
        }
    }
}
