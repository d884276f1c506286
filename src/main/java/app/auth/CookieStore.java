/*
 * Abstracts cookie storage behind an OkHttp CookieJar plus calls to add, clear, look up and render
 * cookies.
 */
package app.auth;

public interface CookieStore {

    okhttp3.CookieJar getCookieJar();

    void addCookie(okhttp3.Cookie cookie);

    void clearCookies();

    String getCookieHeader();

    String getCookieValue(String name);
}
