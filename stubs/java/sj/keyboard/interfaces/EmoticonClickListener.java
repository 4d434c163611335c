// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: a tap on an emoticon cell.
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {

    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
