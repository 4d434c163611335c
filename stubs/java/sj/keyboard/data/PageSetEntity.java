// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: a set of pages with
// the icon of its tab.
package sj.keyboard.data;

import java.util.ArrayList;

public class PageSetEntity<T extends PageEntity> {

    private final ArrayList<T> pageEntityList;
    private final String iconUri;

    PageSetEntity(ArrayList<T> pageEntityList, String iconUri) {
        this.pageEntityList = pageEntityList;
        this.iconUri = iconUri;
    }

    public ArrayList<T> getPageEntityList() {
        return pageEntityList;
    }

    public String getIconUri() {
        return iconUri;
    }
}
