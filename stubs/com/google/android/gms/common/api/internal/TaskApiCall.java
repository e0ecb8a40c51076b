package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

// Stand-in for play-services-base's TaskApiCall (a call on an API client) and its Builder: the
// remote call (a), whether missing features are resolved (b) and the features the call needs (c).
public final class TaskApiCall {

    public final RemoteCall<Api.Client, TaskCompletionSource<Object>> a;
    public final boolean b;
    public final Feature[] c;

    private TaskApiCall(RemoteCall<Api.Client, TaskCompletionSource<Object>> call, boolean autoResolve, Feature[] features) {
        this.a = call;
        this.b = autoResolve;
        this.c = features;
    }

    public static <A, R> Builder<A, R> builder() {
        return new Builder<>();
    }

    public static final class Builder<A, R> {
        private RemoteCall<Api.Client, TaskCompletionSource<Object>> a;
        private boolean b = true;
        private Feature[] c;

        public Builder<A, R> run(RemoteCall<Api.Client, TaskCompletionSource<Object>> call) {
            a = call;
            return this;
        }

        public Builder<A, R> setAutoResolveMissingFeatures(boolean autoResolve) {
            b = autoResolve;
            return this;
        }

        public Builder<A, R> setFeatures(Feature... features) {
            c = features;
            return this;
        }

        /**
         * A missing run() is accepted here; the library's Builder rejects it with an
         * IllegalArgumentException.
         */
        public TaskApiCall build() {
            return new TaskApiCall(a, b, c);
        }
    }
}
