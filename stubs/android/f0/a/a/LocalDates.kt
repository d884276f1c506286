// Stand-in for a shrunk library name: f0.a.a is ThreeTenBP's org.threeten.bp; `f` is its LocalDate.
package f0.a.a

typealias f = org.threeten.bp.LocalDate
typealias LocalDate = org.threeten.bp.LocalDate
