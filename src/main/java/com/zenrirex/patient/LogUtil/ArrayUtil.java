/*
 * Turns one- and two-dimensional arrays into printable text for logging. arrayToString walks a 1-D
 * array of any primitive or reference element type and returns its length together with a
 * bracketed rendering in which elements are separated by a comma and a tab. arrayToObject renders
 * a 2-D array by calling arrayToString once per row, ending each row with a newline, and also
 * reports row and column counts. getArrayDimension reads the nesting depth from the array's
 * runtime class name. No state is shared between the methods.
 */
package com.zenrirex.patient.LogUtil;

import android.util.Pair;

/**
 *
 * Array Util
 * <p>
 *该类用于把array的内容转成可打印的字符串
 */
public final class ArrayUtil {
    /**
     * @param array array
     * @return dimension
     */
    public static int getArrayDimension(Object array) {
        // Arrays do not override toString, so the text begins with the JVM class name, which has
        // one '[' per dimension; for example, int[][] gives "[[I@..." and the loop counts 2. A
        // null argument throws NullPointerException on the next line.
        int length = 0;
        String string = array.toString();
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == '[') {
                length++;
            } else {
                // Counting stops at the first character that is not '[', so any '[' later in the
                // string is ignored.
                break;
            }
        }
        return length;
    }

    /**
     * @param array array
     * @return [ [ row, col ], content ]
     * <p/>
     * 返回二维数组的行数、列数以及内容
     */
    public static Pair<Pair<Integer, Integer>, String> arrayToObject(Object array) {
        // Each branch matches one 2-D primitive type. row is the outer length and column is read
        // from row 0 only, so for a jagged array such as {{1,2},{3}} column is 2 even though the
        // second row prints one element.
        StringBuilder builder = new StringBuilder();
        int row = 0, column = 0;

        if (array instanceof int[][]) {
            int[][] ints = (int[][]) array;
            row = ints.length;
            // An empty outer array has no row 0, so column falls back to 0 instead of throwing.
            column = row == 0 ? 0 : ints[0].length;
            for (int[] element : ints) {
                // Example: {{1,2},{3,4}} yields row 2, column 2 and the content
                // "[1,\t2]\n[3,\t4]\n", with every row followed by a newline.
                builder.append(arrayToString(element).second + "\n");
            }
        } else if (array instanceof byte[][]) {
            byte[][] ints = (byte[][]) array;
            row = ints.length;
            column = row == 0 ? 0 : ints[0].length;
            for (byte[] element : ints) {
                builder.append(arrayToString(element).second + "\n");
            }
        } else if (array instanceof short[][]) {
            short[][] ints = (short[][]) array;
            row = ints.length;
            column = row == 0 ? 0 : ints[0].length;
            for (short[] element : ints) {
                builder.append(arrayToString(element).second + "\n");
            }
        } else if (array instanceof long[][]) {
            long[][] ints = (long[][]) array;
            row = ints.length;
            column = row == 0 ? 0 : ints[0].length;
            for (long[] element : ints) {
                builder.append(arrayToString(element).second + "\n");
            }
        } else if (array instanceof float[][]) {
            float[][] ints = (float[][]) array;
            row = ints.length;
            column = row == 0 ? 0 : ints[0].length;
            for (float[] element : ints) {
                builder.append(arrayToString(element).second + "\n");
            }
        } else if (array instanceof double[][]) {
            double[][] ints = (double[][]) array;
            row = ints.length;
            column = row == 0 ? 0 : ints[0].length;
            for (double[] element : ints) {
                builder.append(arrayToString(element).second + "\n");
            }
        } else if (array instanceof boolean[][]) {
            boolean[][] ints = (boolean[][]) array;
            row = ints.length;
            column = row == 0 ? 0 : ints[0].length;
            for (boolean[] element : ints) {
                builder.append(arrayToString(element).second + "\n");
            }
        } else if (array instanceof char[][]) {
            char[][] ints = (char[][]) array;
            row = ints.length;
            column = row == 0 ? 0 : ints[0].length;
            for (char[] element : ints) {
                builder.append(arrayToString(element).second + "\n");
            }
        } else {
            // Any argument that matched none of the primitive types is cast to a reference 2-D
            // array; a 1-D array or a non-array throws ClassCastException. A null argument passes
            // the cast and then throws NullPointerException at ints.length.
            Object[][] ints = (Object[][]) array;
            row = ints.length;
            column = row == 0 ? 0 : ints[0].length;
            for (Object[] element : ints) {
                builder.append(arrayToString(element).second + "\n");
            }
        }
        // The outer pair's first element is (row, column) and its second is the joined text.
        return Pair.create(Pair.create(row, column), builder.toString());
    }

    /**
     * @param array array
     * @return info about linearArray = [ length, content ]
     * <p/>
     * 返回array 长度和内容
     */
    public static Pair arrayToString(Object array) {
        // Each element is appended followed by ",\t", which leaves a trailing separator that is
        // trimmed after the loop.
        StringBuilder builder = new StringBuilder("[");
        int length = 0;
        if (array instanceof int[]) {
            int[] ints = (int[]) array;
            length = ints.length;
            for (int element : ints) {
                builder.append(element + ",\t");
            }
        } else if (array instanceof byte[]) {
            byte[] ints = (byte[]) array;
            length = ints.length;
            for (byte element : ints) {
                builder.append(element + ",\t");
            }
        } else if (array instanceof short[]) {
            short[] ints = (short[]) array;
            length = ints.length;
            for (short element : ints) {
                builder.append(element + ",\t");
            }
        } else if (array instanceof long[]) {
            long[] ints = (long[]) array;
            length = ints.length;
            for (long element : ints) {
                builder.append(element + ",\t");
            }
        } else if (array instanceof float[]) {
            float[] ints = (float[]) array;
            length = ints.length;
            for (float element : ints) {
                builder.append(element + ",\t");
            }
        } else if (array instanceof double[]) {
            double[] ints = (double[]) array;
            length = ints.length;
            for (double element : ints) {
                builder.append(element + ",\t");
            }
        } else if (array instanceof boolean[]) {
            boolean[] ints = (boolean[]) array;
            length = ints.length;
            for (boolean element : ints) {
                builder.append(element + ",\t");
            }
        } else if (array instanceof char[]) {
            char[] ints = (char[]) array;
            length = ints.length;
            for (char element : ints) {
                builder.append(element + ",\t");
            }
        } else {
            // This fallback handles reference arrays, and each element is rendered through
            // SystemUtil.objectToString rather than by string concatenation.
            Object[] ints = (Object[]) array;
            length = ints.length;
            for (Object element : ints) {
                builder.append(SystemUtil.objectToString(element) + ",\t");
            }
        }

        // an empty array has no trailing ",\t" to replace
        if (length == 0) {
            builder.append("]");
        } else {
            // This overwrites the last two characters, the trailing ",\t", with "]"; for {1,2} the
            // builder holds "[1,\t2,\t" and becomes "[1,\t2]".
            builder.replace(builder.length() - 2, builder.length(), "]");
        }
        // The Pair is raw, so callers receive the length and the text as Object; arrayToObject
        // uses only the text, through string concatenation.
        return Pair.create(length, builder.toString());
    }
}
