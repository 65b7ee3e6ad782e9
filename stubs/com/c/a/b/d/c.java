// Adapter to Universal Image Loader 1.9.5 (served): ImageDownloader under the obfuscated name.
package com.c.a.b.d;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

public interface c extends ImageDownloader {
}
