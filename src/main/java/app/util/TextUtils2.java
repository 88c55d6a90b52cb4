/*
 * Static text helpers: a null-or-empty test, an equality check for any CharSequence, and a
 * stack-trace formatter that returns an empty string for failures caused by an unknown host.
 */
package app.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/** 静态文本处理工具 */
public final class TextUtils2 {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }


    /** Returns true if a and b are equal, including if they are both null. */
    public static boolean contentEquals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        int length;
        // Lengths are compared first, so the loop never indexes past either sequence. Two nulls
        // were already caught by a == b, and a single null falls through to false.
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 过滤常见异常，例如手机无网络时错误太多无意义。
     *
     * @return 错误堆栈内容
     */
    public static String stackTraceToString(Throwable e) {
        if (e == null) return "";
        Throwable iterator = e;
        // Walks the whole cause chain, so an UnknownHostException wrapped at any depth, for
        // example inside a RuntimeException, still yields an empty string.
        while (iterator != null) {
            if (iterator instanceof UnknownHostException) {
                return "";
            }
            iterator = iterator.getCause();
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }


}
