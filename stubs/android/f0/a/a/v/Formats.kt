// Stand-in for shrunk library names: f0.a.a.v is ThreeTenBP's org.threeten.bp.format; `c` is DateTimeFormatter and
// `k` FormatStyle.
package f0.a.a.v

typealias c = org.threeten.bp.format.DateTimeFormatter
typealias k_2 = org.threeten.bp.format.FormatStyle
