/*
 * Static factories for Lazy values: one passes a caller-chosen scheduler to LazyFactory, the other
 * uses LazyFactory's synchronized variant.
 */
package unnamed;

public final class Observables extends ObservableBase
{

	public static <T> Lazy<T> createWithScheduler(Scheduler scheduler, Function0<? extends T> initializer)
	{
		return LazyFactory.create(scheduler, initializer);
	}

	public static <T> Lazy<T> create(Function0<? extends T> initializer)
	{
		return LazyFactory.createSynchronized(initializer);
	}
}
