/* Stand-in for Luban (top.zibin.luban), not served here: false leaves the file as it is. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
