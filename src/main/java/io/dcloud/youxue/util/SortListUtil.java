/*
 * Sorts a list in place by one or more named properties read through reflection, and returns the
 * same list object. The field-based overloads find the property as a declared field anywhere in
 * the class chain of the compared element (findField). sortByMethod instead calls a public method
 * that takes no arguments. Both choose how to compare by the value's type: primitives first, then
 * Date, then any type isImplementsOf reports as Comparable, and finally the String.valueOf text.
 * The direction is descending only when the direction string equals "desc" ignoring case.
 */
package io.dcloud.youxue.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 用于对list进行排序，排序字段是list中対象的属性值，利用对象的属性的java反射机制。 该类是对外公开的类，外部处理时只需要调用SortListUtil.sort
 * 方法即可。被调用的sort方法，有多个重载方法，用于满足外部处理时的多种情况的时候。 该方法支持任意的对象进行排序，只要该对象有某个属性。
 */
public class SortListUtil {

    /**
     * The comparators match DESC case-insensitively, and ASC is only the default in the
     * multi-field overload; any other value, null included, sorts ascending.
     */
    public static final String DESC = "desc";
    public static final String ASC = "asc";

    /**
     * 根据属性名 对象对象中的对应属性进行排序，默认升序
     */
    public static List<?> sort(List<?> list, final String field) {
        // A null direction makes the comparator return ret unchanged, so the order is ascending.
        return sort(list, field, null);
    }

    /**
     * 根据 对象对象中的对应属性进行排序，ASC 升序，DESC 降序
     *
     * @param list
     * @param field
     * @param sort
     * @return
     */
    public static List<?> sort(List<?> list, final String field, final String sort) {
        // Collections.sort sorts the caller's list in place and is stable, so elements whose
        // values compare equal keep their relative order; the list must be modifiable.
        Collections.sort(list, new Comparator() {
            public int compare(Object a, Object b) {
                // ret stays 0 when one of the caught reflection exceptions occurs. An unknown
                // field name therefore makes every pair compare equal, leaves the order unchanged
                // and prints one stack trace per comparison.
                int ret = 0;
                try {
                    // 得到属性field所代表的对象
                    Field f = findField(a.getClass(), field);
                    // 设置私有访问时可读取
                    f.setAccessible(true);
                    // 获得该属性的类。
                    // 有了属性所代表的类，后面的处理就方便，因为需要的値是一个具体的值，而不是这个类。
                    Class<?> classType = f.getType();
                    // 根据属性所代类的类型的不同，而进行不同的处理。即根据类型得到具体的比较值
                    if (classType == int.class) {
                        // Primitive getters read the value directly; boxed fields such as Integer
                        // are not matched here and reach the Comparable branch instead.
                        ret = Integer.valueOf(f.getInt(a)).compareTo(Integer.valueOf(f.getInt(b)));
                    } else if (classType == double.class) {
                        ret = Double.valueOf(f.getDouble(a)).compareTo(Double.valueOf(f.getDouble(b)));
                    } else if (classType == long.class) {
                        ret = Long.valueOf(f.getLong(a)).compareTo(Long.valueOf(f.getLong(b)));
                    } else if (classType == float.class) {
                        ret = Float.valueOf(f.getFloat(a)).compareTo(Float.valueOf(f.getFloat(b)));
                    } else if (classType == Date.class) {
                        // Date is tested before the general Comparable check; a null Date in
                        // either element throws a NullPointerException, which is not among the
                        // caught exceptions and ends the sort.
                        ret = ((Date) f.get(a)).compareTo((Date) f.get(b));
                    } else if (isImplementsOf(classType, java.lang.Comparable.class)) {//该属性的类型实现了java.lang.Comparable接口
                        // Reached for field types such as String or Integer whose class or a
                        // superclass implements Comparable, as found by isImplementsOf.
                        ret = ((Comparable) f.get(a)).compareTo((Comparable) f.get(b));
                    } else {
                        // 默认按照字字符串排序.即取得该类的toString()的結果，即该类的toString()内需要有所比较的属性
                        ret = (String.valueOf(f.get(a))).compareTo(String.valueOf(f.get(b)));
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Negating reverses the order. For example, ages 20 and 30 give ret -1; with
                // "DESC" the comparator returns 1, so 30 sorts first.
                return (sort != null && sort.toLowerCase().equals(DESC)) ? -ret : ret;
            }
        });
        return list;
    }

    /**
     * 根据 对象的 属性数组 对象中的对应属性进行排序，ASC 升序，DESC 降序
     *
     * @param list
     * @param fields
     * @param sorts
     * @return
     */
    public static List<?> sort(List<?> list, String[] fields, String[] sorts) {
        // A null or empty fields array leaves the list untouched and returns it as is.
        if (fields != null && fields.length > 0) {
            // Fields are applied from last to first, each with a full stable sort, so the first
            // field ends up as the primary key. For example, {"age","name"} sorts by name and then
            // by age, leaving equal ages in name order.
            for (int f = fields.length - 1; f >= 0; f--) {
                // Copied into final locals so that each anonymous comparator captures the field
                // and direction of its own pass.
                final String field = fields[f];
                // The direction for field f is sorts[f] when that slot exists and is non-null,
                // otherwise ASC. For example, three fields with sorts {"desc"} sort the first
                // field descending and the other two ascending.
                final String sort = sorts != null && sorts.length > f && sorts[f] != null ? sorts[f] : ASC;
                Collections.sort(list, new Comparator() {
                    public int compare(Object a, Object b) {
                        int ret = 0;
                        try {
                            // 得到属性field所代表的对象
                            Field f = findField(a.getClass(), field);
                            // 设置私有访问时可读取
                            f.setAccessible(true);
                            // 获得该属性的类。
                            // 有了属性所代表的类，后面的处理就方便，因为需要的値是一个具体的值，而不是这个类，而这个类是一个"int".class
                            // 之类的。
                            Class<?> classType = f.getType();
                            // 根据属性所代类的类型的不同，而进行不同的处理。即根据类型得到具体的比较值
                            if (classType == int.class) {
                                ret = Integer.valueOf(f.getInt(a)).compareTo(Integer.valueOf(f.getInt(b)));
                            } else if (classType == double.class) {
                                ret = Double.valueOf(f.getDouble(a)).compareTo(Double.valueOf(f.getDouble(b)));
                            } else if (classType == long.class) {
                                ret = Long.valueOf(f.getLong(a)).compareTo(Long.valueOf(f.getLong(b)));
                            } else if (classType == float.class) {
                                ret = Float.valueOf(f.getFloat(a)).compareTo(Float.valueOf(f.getFloat(b)));
                            } else if (classType == Date.class) {
                                ret = ((Date) f.get(a)).compareTo((Date) f.get(b));
                            } else if (isImplementsOf(classType, java.lang.Comparable.class)) {//该属性的类型实现了java.lang.Comparable接口
                                ret = ((Comparable) f.get(a)).compareTo((Comparable) f.get(b));
                            } else {
                                // 默认按照字字符串排序
                                ret = (String.valueOf(f.get(a))).compareTo(String.valueOf(f.get(b)));
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        return (sort != null && sort.toLowerCase().equals(DESC)) ? -ret : ret;
                    }
                });
            }
        }
        return list;
    }

    /**
     * 根据 对象的 get 方法 对象中的对应值进行排序，默认升序
     */
    public static List<?> sortByMethod(List<?> list, final String method) {
        // Delegates with a null direction, which sorts ascending.
        return sortByMethod(list, method, null);
    }

    /**
     * 根据 对象的 get 方法 对象中的对应值进行排序，ASC 升序，DESC 降序
     *
     * @param list
     * @param method
     * @param sort
     * @return
     */
    public static List<?> sortByMethod(List<?> list, final String method, final String sort) {
        // The method is looked up again on every comparison from the class of a, then invoked on
        // both a and b.
        Collections.sort(list, new Comparator() {
            public int compare(Object a, Object b) {
                int ret = 0;
                try {
                    // 利用java反射机制，得到method所代表的公共方法
                    Method m = a.getClass().getMethod(method);
                    // 设置可以访问。如果为私有方法，通过上面语句是获得不到
                    m.setAccessible(true);

                    // 获得该方法的返回值的类型的类。
                    Class<?> classType = m.getReturnType();
                    // 根据方法返回值类型的不同，调用其相应的方法。比较大小
                    if (classType == int.class) {
                        // invoke boxes a primitive return value, so an int getter yields an
                        // Integer, which is why the casts to wrapper types hold.
                        ret = ((Integer) m.invoke(a, new Object[]{}))
                                .compareTo((Integer) m.invoke(b, new Object[]{}));
                    } else if (classType == double.class) {
                        ret = ((Double) m.invoke(a, new Object[]{}))
                                .compareTo((Double) m.invoke(b, new Object[]{}));
                    } else if (classType == long.class) {
                        ret = ((Long) m.invoke(a, new Object[]{}))
                                .compareTo((Long) m.invoke(b, new Object[]{}));
                    } else if (classType == float.class) {
                        ret = ((Float) m.invoke(a, new Object[]{}))
                                .compareTo((Float) m.invoke(b, new Object[]{}));
                    } else if (classType == Date.class) {
                        ret = ((Date) m.invoke(a, new Object[]{})).compareTo((Date) m.invoke(b, new Object[]{}));
                    } else if (isImplementsOf(classType, java.lang.Comparable.class)) {//该属性的类型实现了java.lang.Comparable接口
                        ret = ((Comparable) m.invoke(a, new Object[]{})).compareTo((Comparable) m.invoke(b, new Object[]{}));
                    } else {
                        // 默认按照字字符串排序
                        ret = (String.valueOf(m.invoke(a, new Object[]{}))).compareTo(String.valueOf(m.invoke(b, new Object[]{})));
                    }
                    if (classType.isPrimitive()) {
                        // 基本类型已在上面按数值比较
                    } else if (isImplementsOf(classType, java.lang.Comparable.class)) {//该属性的类型实现了java.lang.Comparable接口
                        ret = ((Comparable) m.invoke(a, new Object[]{})).compareTo((Comparable) m.invoke(b, new Object[]{}));
                    } else {
                        ret = (String.valueOf(m.invoke(a, new Object[]{}))).compareTo(String.valueOf(m.invoke(b, new Object[]{})));
                    }
                } catch (NoSuchMethodException ne) {
                    // Only these three reflection exceptions are caught; each is printed and
                    // leaves ret at 0, so the pair counts as equal.
                    System.out.println(ne);
                } catch (IllegalAccessException ie) {
                    System.out.println(ie);
                } catch (InvocationTargetException ite) {
                    System.out.println(ite);
                }
                return (sort != null && sort.toLowerCase().equals(DESC)) ? -ret : ret;
            }
        });
        return list;
    }

    /**
     * Walks from the given class up through its superclasses and returns the first declared field
     * with that name. Private fields of a superclass are found, and a subclass field hides a
     * same-named one above it. Throws NoSuchFieldException carrying the name when no class in the
     * chain declares it.
     */
    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Reports whether classType implements interfaceName directly, through an interface it
     * extends, or through any superclass, recursing over getInterfaces and then getSuperclass. For
     * example, Integer is found through its declared Comparable interface. int returns false
     * because it has no interfaces and no superclass.
     */
    public static boolean isImplementsOf(Class<?> classType, Class<?> interfaceName) {
        boolean ret = false;
        //获得类classType实现的所有接口
        Class<?>[] interfacesTypes = classType.getInterfaces();
        //循环判断每个接口是否是指定的接口
        for (Class<?> interfaceType : interfacesTypes) {
            if (interfaceType == interfaceName) {//该类实现了指定接口，跳出循环
                ret = true;
                break;
            } else {//否则递归判断是否其父接口实现了指定的接口
                ret = isImplementsOf(interfaceType, interfaceName);
                if (ret) {
                    break;
                }
            }
        }
        // Superclasses are searched only after no interface matched; the recursion stops at
        // Object, whose superclass is null.
        if (!ret) {//前面的判断中还没找指定的接口，则递归判断父类是否实现了了该接口
            if (classType.getSuperclass() != null) {//如果还有父类
                ret = isImplementsOf(classType.getSuperclass(), interfaceName);
            }
        }
        return ret;
    }
}
