// Working replacement of Material Dialogs (served by no registry): Theme under the obfuscated name.
package com.afollestad.materialdialogs;

public enum af {
    LIGHT
}
