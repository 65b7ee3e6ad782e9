// Working replacement of Material Dialogs (served by no registry): SingleButtonCallback under the
// obfuscated name.
package com.afollestad.materialdialogs;

public interface v {
    void a(h dialog, c which);
}
