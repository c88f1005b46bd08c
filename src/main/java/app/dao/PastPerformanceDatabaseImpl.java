/*
 * Abstract subclass of BaseOnlyDao that only adds a static, empty list of required converter
 * classes.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class PastPerformanceDatabaseImpl extends BaseOnlyDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
