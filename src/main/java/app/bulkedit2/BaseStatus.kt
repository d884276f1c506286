/*
 * Declares an abstract base class that has no members of its own.
 */
package app.bulkedit2

abstract class BaseStatus {

}
