/*
 * Moves each rail of a parallel source onto its own scheduler worker. subscribe wraps every
 * downstream rail in a subscriber that buffers upstream items in a single-producer single-consumer
 * queue sized by prefetch, and drains that queue on the worker as a Runnable. Upstream signals and
 * downstream request calls all go through trySchedule, which uses the inherited AtomicInteger as a
 * work-in-progress counter so that only one drain runs at a time per rail. The drain honours
 * downstream demand, asks upstream for more in batches of limit, and disposes the worker once a
 * terminal signal has been delivered.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.Scheduler.Worker;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {
   final ParallelFlowable<? extends T> source;
   final Scheduler scheduler;
   /**
    * Capacity of each rail's queue and the size of the first upstream request; it also sets the
    * replenish batch limit.
    */
   final int prefetch;

   public ParallelRunOn(ParallelFlowable<? extends T> source, Scheduler scheduler, int prefetch) {
      this.source = source;
      this.scheduler = scheduler;
      this.prefetch = prefetch;
   }

   @Override
   public void subscribe(Subscriber<? super T>[] subscribers) {
      // Rails are wired only when validate accepts the array; otherwise nothing subscribes to the
      // source.
      if(this.validate(subscribers)) {
         int count = subscribers.length;
         Subscriber[] parents = new Subscriber[count];
         int prefetch = this.prefetch;

         for(int index = 0; index < count; ++index) {
            Subscriber subscriber = subscribers[index];
            // Every rail gets its own worker and queue, so each rail's drain runs on its own
            // worker and its items keep their order.
            Worker worker = this.scheduler.createWorker();
            SpscArrayQueue queue = new SpscArrayQueue<T>(prefetch);
            Subscriber parent;
            // Conditional downstreams get the variant built on tryOnNext, so items they reject do
            // not use up demand.
            if(subscriber instanceof ConditionalSubscriber) {
               parent = new ParallelRunOn.RunOnConditionalSubscriber<T>((ConditionalSubscriber)subscriber, prefetch, queue, worker);
            } else {
               parent = new ParallelRunOn.RunOnSubscriber<T>(subscriber, prefetch, queue, worker);
            }

            parents[index] = parent;
         }

         // The source sees the wrapper subscribers, one per rail, in the same order as the given
         // array.
         this.source.subscribe(parents);
      }
   }

   @Override
   public int parallelism() {
      // The rail count passes through unchanged, because this operator only changes the worker
      // each rail is delivered on.
      return this.source.parallelism();
   }

   static final class RunOnConditionalSubscriber<T> extends ParallelRunOn.BaseRunOnSubscriber<T> {
      private static final long serialVersionUID = 1075119423897941642L;
      final ConditionalSubscriber<? super T> downstream;

      RunOnConditionalSubscriber(ConditionalSubscriber<? super T> downstream, int prefetch, SpscArrayQueue<T> queue, Worker worker) {
         super(prefetch, queue, worker);
         this.downstream = downstream;
      }

      @Override
      public void onSubscribe(Subscription subscription) {
         // Only the first subscription is accepted. upstream is stored before the downstream is
         // told, because a request made inside downstream onSubscribe may start a drain that calls
         // upstream.request.
         if(SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            subscription.request(this.prefetch);
         }

      }

      @Override
      public void run() {
         // missed is the part of the work-in-progress count this drain has accounted for; it
         // starts at 1 because trySchedule schedules only on the 0-to-1 transition.
         int missed = 1;
         // consumed is kept in a local across the loop and written back only when the drain exits,
         // since only the drain reads or writes it.
         int consumedCount = this.consumed;
         SpscArrayQueue<T> q = this.queue;
         ConditionalSubscriber<? super T> child = this.downstream;
         int lim = this.limit;

         while(true) {
            long requestedCount = this.requested.get();
            long emitted = 0L;

            // Emits at most the demand read at the top of this pass.
            while(emitted != requestedCount) {
               if(this.cancelled) {
                  q.clear();
                  return;
               }

               // done is read before polling, so if done was true and the queue then polls empty,
               // every item offered before completion has already been drained.
               boolean isDone = this.done;
               if(isDone) {
                  // An error is delivered as soon as done is seen, discarding anything still
                  // queued, whereas completion waits until the queue is empty.
                  Throwable ex = this.error;
                  if(ex != null) {
                     q.clear();
                     child.onError(ex);
                     this.worker.dispose();
                     return;
                  }
               }

               T value = q.poll();
               boolean empty = value == null;

               if(isDone && empty) {
                  child.onComplete();
                  this.worker.dispose();
                  return;
               }

               if(empty) {
                  break;
               }

               // An item the conditional downstream rejects still counts toward upstream
               // replenishment but does not use up downstream demand.
               if(child.tryOnNext(value)) {
                  ++emitted;
               }

               ++consumedCount;
               // Every limit consumed items, limit more are requested; for example, prefetch 128
               // gives limit 96, so after 96 items another 96 are asked for while up to 32 may
               // still be pending.
               if(consumedCount == lim) {
                  consumedCount = 0;
                  this.upstream.request(lim);
               }
            }

            // Demand is used up, but the terminal state is still checked so that completion or an
            // error is not held back until the next request.
            if(emitted == requestedCount) {
               if(this.cancelled) {
                  q.clear();
                  return;
               }

               boolean isDone = this.done;
               if(isDone) {
                  Throwable ex = this.error;
                  if(ex != null) {
                     q.clear();
                     child.onError(ex);
                     this.worker.dispose();
                     return;
                  }

                  if(q.isEmpty()) {
                     child.onComplete();
                     this.worker.dispose();
                     return;
                  }
               }
            }

            if(emitted != 0L) {
               // Demand of Long.MAX_VALUE is treated as unbounded and never decremented.
               if(requestedCount < Long.MAX_VALUE) {
                  this.requested.addAndGet(-emitted);
               }
            }

            // If no new work arrived during the pass, subtract what was handled and exit when the
            // counter reaches zero; otherwise loop again with the new count, so signals that came
            // in mid-pass are not lost.
            int current = this.get();
            if(current == missed) {
               this.consumed = consumedCount;
               missed = this.addAndGet(-missed);
               if(missed == 0) {
                  return;
               }
            } else {
               missed = current;
            }
         }
      }
   }

   /**
    * Same drain as the conditional variant, except that every delivered item counts against
    * downstream demand.
    */
   static final class RunOnSubscriber<T> extends ParallelRunOn.BaseRunOnSubscriber<T> {
      private static final long serialVersionUID = 1075119423897941642L;
      final Subscriber<? super T> downstream;

      RunOnSubscriber(Subscriber<? super T> downstream, int prefetch, SpscArrayQueue<T> queue, Worker worker) {
         super(prefetch, queue, worker);
         this.downstream = downstream;
      }

      @Override
      public void onSubscribe(Subscription subscription) {
         if(SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            subscription.request(this.prefetch);
         }

      }

      @Override
      public void run() {
         int missed = 1;
         int consumedCount = this.consumed;
         SpscArrayQueue<T> q = this.queue;
         Subscriber<? super T> child = this.downstream;
         int lim = this.limit;

         while(true) {
            long requestedCount = this.requested.get();
            long emitted = 0L;

            while(emitted != requestedCount) {
               if(this.cancelled) {
                  q.clear();
                  return;
               }

               boolean isDone = this.done;
               if(isDone) {
                  Throwable ex = this.error;
                  if(ex != null) {
                     q.clear();
                     child.onError(ex);
                     this.worker.dispose();
                     return;
                  }
               }

               T value = q.poll();
               boolean empty = value == null;

               if(isDone && empty) {
                  child.onComplete();
                  this.worker.dispose();
                  return;
               }

               if(empty) {
                  break;
               }

               child.onNext(value);
               ++emitted;
               ++consumedCount;
               if(consumedCount == lim) {
                  consumedCount = 0;
                  this.upstream.request(lim);
               }
            }

            if(emitted == requestedCount) {
               if(this.cancelled) {
                  q.clear();
                  return;
               }

               boolean isDone = this.done;
               if(isDone) {
                  Throwable ex = this.error;
                  if(ex != null) {
                     q.clear();
                     child.onError(ex);
                     this.worker.dispose();
                     return;
                  }

                  if(q.isEmpty()) {
                     child.onComplete();
                     this.worker.dispose();
                     return;
                  }
               }
            }

            if(emitted != 0L) {
               if(requestedCount < Long.MAX_VALUE) {
                  this.requested.addAndGet(-emitted);
               }
            }

            int current = this.get();
            if(current == missed) {
               this.consumed = consumedCount;
               missed = this.addAndGet(-missed);
               if(missed == 0) {
                  return;
               }
            } else {
               missed = current;
            }
         }
      }
   }

   /**
    * Shared state for one rail. The upstream thread writes queue, done and error, and the worker
    * thread reads them in run; requested and the inherited counter are touched from both.
    */
   abstract static class BaseRunOnSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Runnable, Subscription {
      private static final long serialVersionUID = 9222303586456402150L;
      /**
       * Written before the volatile done flag and read only after done is seen true, which makes
       * it visible to the drain without being volatile itself.
       */
      Throwable error;
      /**
       * Items consumed since the last replenishing request.
       */
      int consumed;
      volatile boolean cancelled;
      volatile boolean done;
      final int prefetch;
      final AtomicLong requested = new AtomicLong();
      final int limit;
      final SpscArrayQueue<T> queue;
      final Worker worker;
      Subscription upstream;

      BaseRunOnSubscriber(int prefetch, SpscArrayQueue<T> queue, Worker worker) {
         this.prefetch = prefetch;
         this.queue = queue;
         // The replenish threshold is three quarters of prefetch; for example, prefetch 16 gives
         // 16 - 4 = 12.
         this.limit = prefetch - (prefetch >> 2);
         this.worker = worker;
      }

      @Override
      public final void request(long n) {
         // Non-positive amounts are rejected by validate; valid ones are added with a cap at
         // Long.MAX_VALUE, and then a drain is scheduled.
         if(SubscriptionHelper.validate(n)) {
            BackpressureHelper.add(this.requested, n);
            this.trySchedule();
         }

      }

      @Override
      public final void cancel() {
         if(!this.cancelled) {
            this.cancelled = true;
            this.upstream.cancel();
            this.worker.dispose();
            // If no drain was running, this increment claims the counter and the queue is cleared
            // here; a running drain instead sees cancelled and clears it. The counter is never
            // decremented afterwards, so later trySchedule calls never schedule again.
            if(this.getAndIncrement() == 0) {
               this.queue.clear();
            }
         }
      }

      @Override
      public final void onComplete() {
         if(!this.done) {
            this.done = true;
            this.trySchedule();
         }

      }

      @Override
      public final void onError(Throwable throwable) {
         // A second terminal signal cannot reach the downstream, so the error goes to the global
         // plugin handler instead.
         if(this.done) {
            RxJavaPlugins.onError(throwable);
         } else {
            this.error = throwable;
            this.done = true;
            this.trySchedule();
         }

      }

      @Override
      public final void onNext(T value) {
         // Items that arrive after a terminal signal are dropped.
         if(!this.done) {
            if(this.queue.offer(value)) {
               this.trySchedule();
            } else {
               // A full queue means upstream sent more than was requested, so upstream is
               // cancelled and the rail ends with an error.
               this.upstream.cancel();
               this.onError(new MissingBackpressureException("Queue is full?!"));
            }
         }

      }

      final void trySchedule() {
         // Only the caller that moves the counter from 0 schedules the drain; the others just
         // raise it, so the running drain loops once more.
         if(this.getAndIncrement() == 0) {
            this.worker.schedule(this);
         }

      }
   }
}
