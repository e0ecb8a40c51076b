package d4;

/** Stand-in for the ads SDK's initialization status (not served); the app reads nothing from it. */
public final class a_2 {
}
