/*
 * Captures the request URL, the correlation header, the HTTP method and the status code of an
 * OkHttp response as four nullable strings for error logging. The response constructor reads all
 * four from the response and its request. equals, hashCode and toString work over the same four
 * fields, so two instances built from matching calls compare equal.
 */
package app.logging;

import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import support.strings.StringUtils2;

public final class LogResponse {
    public final String correlationId;
    public final String errorCode;
    public final String httpMethod;
    public final String url;

    /**
     * Leaves all four fields null; equals treats two nulls as equal and hashCode counts a null as
     * 0, so all such instances are equal.
     */
    public LogResponse() {
        this.url = null;
        this.correlationId = null;
        this.httpMethod = null;
        this.errorCode = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogResponse)) {
            return false;
        }
        LogResponse logResponse = (LogResponse) obj;
        // Intrinsics.areEqual is null-safe, so a null field equals only another null field.
        if (!Intrinsics.areEqual(this.url, logResponse.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.correlationId, logResponse.correlationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.httpMethod, logResponse.httpMethod)) {
            return false;
        }
        return Intrinsics.areEqual(this.errorCode, logResponse.errorCode);
    }

    @Override
    public int hashCode() {
        String url = this.url;
        int errorHash = 0;
        // Each field's hash (0 for null) is added in order url, correlationId, httpMethod,
        // errorCode and multiplied by 31 before the next one; errorCode is added last without a
        // multiply. With all fields null the result is 0.
        int urlHash = (url == null ? 0 : url.hashCode()) * 31;
        String correlationId = this.correlationId;
        int correlationHash = (urlHash + (correlationId == null ? 0 : correlationId.hashCode())) * 31;
        String httpMethod = this.httpMethod;
        int methodHash = (correlationHash + (httpMethod == null ? 0 : httpMethod.hashCode())) * 31;
        String errorCode = this.errorCode;
        if (errorCode != null) {
            errorHash = errorCode.hashCode();
        }
        return methodHash + errorHash;
    }

    @Override
    public String toString() {
        // The printed label is "ApiCallProperties", not the class name, so text in logs will not
        // match a search for LogResponse.
        StringBuilder builder = StringUtils2.newBuilder("ApiCallProperties(url=");
        builder.append((Object) this.url);
        builder.append(", correlationId=");
        builder.append((Object) this.correlationId);
        builder.append(", httpMethod=");
        builder.append((Object) this.httpMethod);
        builder.append(", errorCode=");
        return StringUtils2.finishWithString(builder, this.errorCode, ')');
    }

    public LogResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Request request = response.request();
        String url = request.url().toString();
        // OkHttp's Request.header returns null when the request did not carry
        // "x-mc-correlation-id", so correlationId may be null.
        String correlationId = request.header("x-mc-correlation-id");
        String httpMethod = response.request().method();
        // Every status is stored as decimal text, success codes included; for example, 404 becomes
        // "404".
        String errorCode = String.valueOf(response.code());
        this.url = url;
        this.correlationId = correlationId;
        this.httpMethod = httpMethod;
        this.errorCode = errorCode;
    }
}
