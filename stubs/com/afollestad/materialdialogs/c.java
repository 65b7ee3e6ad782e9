// Working replacement of Material Dialogs (served by no registry): DialogAction under the
// obfuscated name.
package com.afollestad.materialdialogs;

public enum c {
    POSITIVE, NEGATIVE
}
