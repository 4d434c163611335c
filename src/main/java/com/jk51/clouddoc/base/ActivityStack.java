/*
 * Keeps weak references to created activities in a stack, so any code can reach the top activity
 * or finish activities by class, by instance or all at once, without the stack keeping them alive.
 * push appends to the top. The finishing and lookup methods walk the stack with an iterator and
 * drop entries whose activity has already been collected. The stack is created lazily on the first
 * push, so every method first checks it for null.
 */
package com.jk51.clouddoc.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

//用栈结构管理已创建的Activity，栈中保存的是弱引用
public class ActivityStack {
    /**
     * Created lazily by getInstance, with a second check under the class lock so that only one
     * instance is built.
     */
    private static ActivityStack instance=null;
    private Stack<WeakReference<Activity>> activities;

    private ActivityStack(){

    }

    public static ActivityStack getInstance(){
        if (instance==null){
            synchronized (ActivityStack.class){
                if (instance==null){
                    instance=new ActivityStack();
                }
            }
        }
        return instance;
    }
    /**
     * 往栈中压入一个Activity;
     */
    public void push(Activity activity) {
        if (activities == null) {
            this.activities = new Stack<>();
        }
        // Stack.add appends at the end, which is the top that getTopActivity reads with
        // lastElement.
        activities.add(new WeakReference<>(activity));
    }
    /**
     * 关闭指定类的activity
     */
    public void finishActivity(Class<?> cls) {
        if (activities != null) {
            final Iterator<WeakReference<Activity>> itr = activities.iterator();
            while (itr.hasNext()) {
                final Activity act = itr.next().get();
                if (act == null) {
                    itr.remove();//如果栈中某个Activity没有引用，将其从栈中移除
                } else if (act.getClass().equals(cls)){
                    // Matching uses equals on the runtime class, so subclasses of cls are not
                    // finished. Every matching instance is removed, not only the first.
                    itr.remove();
                    act.finish();
                }
            }
        }
    }

    /**
     * 清理所有引用为空的Activity;
     */
    public void clearNullReferences() {
        if (activities != null) {
            final Iterator<WeakReference<Activity>> itr = activities.iterator();
            while (itr.hasNext()) {
                final Activity act = itr.next().get();
                if (act == null) {//引用为空就移出。
                    itr.remove();
                }
            }
        }
    }
    /**
     * 关闭具体的某个activity对象
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activities != null) {
            final Iterator<WeakReference<Activity>> itr = activities.iterator();
            while (itr.hasNext()) {
                final Activity act = itr.next().get();
                if (act == null || act == activity) {
                    itr.remove();
                }
            }
            // Finishes the activity even when it was never pushed, after dropping it and any
            // collected entries from the stack.
            activity.finish();
        }
    }
    /**
     * 返回栈顶的activity;
     * 利用ActivityStack对象，可以在任何地方获取Activity对像。
     */
    public Activity getTopActivity() {
        // Pruning first keeps a collected top entry from hiding the live activity below it.
        clearNullReferences();
        if (activities == null || activities.isEmpty()) {
            return null;
        }
        return activities.lastElement().get();
    }
    /**
     * 关闭栈顶的activity;
     */
    public void finishCurrent() {
        Activity activity = getTopActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }
    /**
     * 关闭所有的activity
     */
    public void finishAll() {
        if (activities != null) {
            for (WeakReference<Activity> wr : activities) {
                final Activity activity = wr.get();
                if (activity != null) {
                    activity.finish();
                }
            }
            // Clearing after finishing leaves an empty stack rather than null, so later pushes
            // reuse it.
            activities.clear();
        }
    }
}
