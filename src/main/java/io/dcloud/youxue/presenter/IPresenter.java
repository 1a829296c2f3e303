/*
 * Presenter base whose only member, start(), each presenter here leaves empty.
 */
package io.dcloud.youxue.presenter;

/**
 *
 * <p>文件描述：mvp模式的p基类<p>
 */
public interface IPresenter  {

    void start();

}
