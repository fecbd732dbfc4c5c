// Stand-in for the Matisse library's MimeType: the picture types the picker may offer (this stand-in picks
// pictures only, of any type).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE;

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }

    @Override
    public String toString() {
        return "image/*";
    }
}
