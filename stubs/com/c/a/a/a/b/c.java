// Adapter to Universal Image Loader 1.9.5 (served): Md5FileNameGenerator under the obfuscated name.
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
