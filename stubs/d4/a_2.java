package d4;

// Stand-in for the Google Mobile Ads SDK's initialization status (InitializationStatus).
public interface a_2 {
}
