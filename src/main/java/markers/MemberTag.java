/*
 * Annotation with no elements, usable only on fields, methods and parameters.
 */
package markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MemberTag {}
