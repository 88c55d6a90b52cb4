/* Stand-in for SuperTextView (com.coorchice.library), not served here: loads an image URL for SuperTextView. */
package com.coorchice.library.image_engine;

import com.coorchice.library.ImageEngine;

public interface Engine {
    void load(String url, ImageEngine.Callback callback);
}
