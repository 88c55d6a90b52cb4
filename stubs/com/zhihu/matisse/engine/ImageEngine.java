/* Stand-in for Matisse (com.zhihu.matisse), not served here: the thumbnail loader a selection is given. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
