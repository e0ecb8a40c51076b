package m4;

// Stand-in for the Google Mobile Ads SDK class that declares the callback c_3 (a(): an ad event with
// no argument).
public final class c_2 {

    public interface c_3 {
        Object a();
    }
}
