// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: a set of emoticon
// pages, cut from one emoticon list.
package sj.keyboard.data;

import java.util.ArrayList;

import sj.keyboard.interfaces.PageViewInstantiateListener;

public class EmoticonPageSetEntity extends PageSetEntity<EmoticonPageEntity> {

    EmoticonPageSetEntity(ArrayList<EmoticonPageEntity> pages, String iconUri) {
        super(pages, iconUri);
    }

    public static class Builder {

        private int line;
        private int row;
        private ArrayList<?> emoticonList = new ArrayList<>();
        private PageViewInstantiateListener pageViewInstantiateListener;
        private EmoticonPageEntity.DelBtnStatus delBtnStatus;
        private String iconUri;

        public Builder setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setEmoticonList(ArrayList<?> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
            this.pageViewInstantiateListener = pageViewInstantiateListener;
            return this;
        }

        public Builder setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            this.delBtnStatus = delBtnStatus;
            return this;
        }

        public Builder setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        /** Cuts the list into pages of line x row cells, one cell fewer when the delete key takes the last. */
        public EmoticonPageSetEntity build() {
            int perPage = line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.LAST ? 1 : 0);
            ArrayList<EmoticonPageEntity> pages = new ArrayList<>();
            for (int from = 0; from < emoticonList.size(); from += perPage) {
                int to = Math.min(from + perPage, emoticonList.size());
                EmoticonPageEntity page = new EmoticonPageEntity(
                        new ArrayList<Object>(emoticonList.subList(from, to)), line, row, delBtnStatus);
                page.setPageViewInstantiateListener(pageViewInstantiateListener);
                pages.add(page);
            }
            return new EmoticonPageSetEntity(pages, iconUri);
        }
    }
}
