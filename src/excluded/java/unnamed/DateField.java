package unnamed;

/**
 * Extends Comparable, so implementations must define an ordering among DateField instances.
 */
public interface DateField extends Comparable<DateField> {
	  
  Range getRange();
  
  int size();
  
  ErrorType getElement(int pos);
  
  Item getItem(int pos);
  
  int indexOf(ErrorType opt);
  
  boolean contains(ErrorType opt);
  
  int getOffset(int pos);
  
}
