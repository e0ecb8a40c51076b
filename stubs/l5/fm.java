package l5;

// Stand-in for a Google Mobile Ads SDK flag read through d(); with no server configuration here,
// each flag has its default value.
public final class fm {

    /** Whether app-open loads may leave the calling thread. */
    public static final fm d = new fm(Boolean.TRUE);

    private final Object value;

    private fm(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
