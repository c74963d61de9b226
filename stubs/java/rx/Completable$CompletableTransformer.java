/*
 * Working replacement of RxJava 1.1's Completable.CompletableTransformer, which the RxJava 1.3 on
 * the class path names Completable.Transformer: rxlifecycle 0.6.1's transformers implement this
 * binary name, and without it bindToLifecycle/bindUntilEvent fail to load.
 */
package rx;

public interface Completable$CompletableTransformer extends rx.functions.Func1<rx.Completable, rx.Completable> {
}
