package d4;

// Stand-in for the Google Mobile Ads SDK's initialization listener
// (OnInitializationCompleteListener).
public interface b_2 {
    void a(a_2 status);
}
