/*
 * Empty FileProvider subclass whose file URI behaviour is entirely inherited from androidx.
 */
package com.yc.gamebox.core;

import androidx.core.content.FileProvider;

public class DownloadProvider extends FileProvider {

}
