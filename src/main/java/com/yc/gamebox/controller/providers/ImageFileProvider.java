/*
 * Empty FileProvider subclass, so all file URI behaviour comes from the androidx base class.
 */
package com.yc.gamebox.controller.providers;

import androidx.core.content.FileProvider;

public class ImageFileProvider extends FileProvider {
}
