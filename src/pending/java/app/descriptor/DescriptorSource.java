/*
 * A TypedSource fixed to CountryLanguagesState as its second type argument, with no members of its
 * own.
 */
package app.descriptor;

public interface DescriptorSource<T> extends TypedSource<T, CountryLanguagesState> {

}
