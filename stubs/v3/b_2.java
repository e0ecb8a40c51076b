package v3;

// Stand-in for the Google Mobile Ads SDK class that declares the load listener a_2 (b(): the loaded
// ad).
public final class b_2 {

    public interface a_2 {
        void b(l5.sx ad);
    }
}
