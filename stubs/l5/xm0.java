package l5;

// Stand-in for the Google Mobile Ads SDK's callback run when a javascript engine has loaded.
public interface xm0 {
    void a();
}
