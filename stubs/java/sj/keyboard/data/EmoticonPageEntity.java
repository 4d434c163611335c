// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: one page of
// emoticons laid out in line x row cells.
package sj.keyboard.data;

import java.util.List;

public class EmoticonPageEntity extends PageEntity {

    /** Where the page puts its delete key; null means no delete key. */
    public enum DelBtnStatus {
        /**
         * Only LAST is declared, unlike the library's enum, which also has GONE and FOLLOW.
         */
        LAST
    }

    private final List<?> emoticonList;
    private final int line;
    private final int row;
    private final DelBtnStatus delBtnStatus;

    EmoticonPageEntity(List<?> emoticonList, int line, int row, DelBtnStatus delBtnStatus) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.delBtnStatus = delBtnStatus;
    }

    public List<?> getEmoticonList() {
        return emoticonList;
    }

    public int getLine() {
        return line;
    }

    /** The number of cells in one line (the grid's columns). */
    public int getRow() {
        return row;
    }

    public DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }
}
