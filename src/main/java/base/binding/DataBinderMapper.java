/*
 * A class with no fields or methods, so its instances carry no state.
 */
package base.binding;

public class DataBinderMapper {
}
