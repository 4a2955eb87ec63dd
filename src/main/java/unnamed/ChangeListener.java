package unnamed;

/**
 * 进度条事件侦听器
 */
public interface ChangeListener {
    /**
     * 事件：
     * 进度更改
     *
     * @param max         进度条上限
     * @param progress    改变后的进度
     * @param fromUser    是否是用户改变的 false则为程序自动改变的
     */
    void onChanged(int max, int progress, int secProgress, boolean fromUser);
}
