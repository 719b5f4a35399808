/*
 * Declares an empty generic interface over two nullable type parameters.
 */
package common.types

interface TypePair<T, V> where T : Any?, V : Any? {
}
