package f4;

// Stand-in for the Google Mobile Ads SDK's internal ad size; D() gives the app-open format.
public final class c4_2 {

    public final String a;

    private c4_2(String format) {
        this.a = format;
    }

    public static c4_2 D() {
        return new c4_2("app_open");
    }
}
