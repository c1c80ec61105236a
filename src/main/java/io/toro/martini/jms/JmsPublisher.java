/*
 * Extends Spring's JmsOperations with helpers keyed by body type (serializable object, string,
 * bytes). It adds request-reply sends that either return a Message or hand it to a
 * MessageListener, and replies to a received request. Config is the immutable set of delivery
 * options a publisher is created with; code outside this package can build one only through
 * Builder, whose build step checks the priority. Factory produces publishers, either without a
 * Config or with one the caller supplies.
 */
package io.toro.martini.jms;

import com.google.common.base.Preconditions;

import io.toro.martini.broker.AcknowledgementMode;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.jms.Message;
import javax.jms.MessageListener;

import org.springframework.jms.core.JmsOperations;
import org.springframework.jms.core.MessageCreator;

public interface JmsPublisher extends JmsOperations {

	void sendObject(String toDestination, Serializable body);

	void sendString(String toDestination, String body);

	void sendBytes(String toDestination, byte[] body);

	Message sendAndReceive(String toDestination, Serializable body);

	Message sendAndReceive(String toDestination, String body);

	Message sendAndReceive(String toDestination, byte[] body);	

	void sendAndReceive(String toDestination, Serializable body, MessageListener listener);

	void sendAndReceive(String toDestination, String body, MessageListener listener);

	void sendAndReceive(String toDestination, byte[] body, MessageListener listener);

	void sendAndReceive(String toDestination, MessageCreator send, MessageListener listener);

	void reply(Message request, MessageCreator response);

	void replyObject(Message request, Serializable object);

	void replyString(Message request, String string);

	void replyBytes(Message request, byte[] bytes);

	/**
	 * A value object: all fields are final, and equality and hashing cover all four settings, so
	 * two Configs built with the same options compare equal and can serve as map keys.
	 */
	public static class Config {
		private final boolean persistentDelivery;
		private final long timeToLive;
		private final int priority;
		private final AcknowledgementMode acknowledgementMode;

		/**
		 * Package-private, so code in other packages must go through builder() and its priority
		 * check.
		 */
		Config(boolean persistentDelivery, long timeToLive, int priority, AcknowledgementMode acknowledgementMode) {
			super();
			this.persistentDelivery = persistentDelivery;
			this.timeToLive = timeToLive;
			this.priority = priority;
			this.acknowledgementMode = acknowledgementMode;
		}

		public static Builder builder() {
			return new Builder();
		}

		public boolean isPersistentDelivery() {
			return persistentDelivery;
		}

		public long getTimeToLive() {
			return timeToLive;
		}

		/**
		 * Converts the stored milliseconds with TimeUnit truncation, e.g. 90000 ms asked for in
		 * MINUTES gives 1.
		 */
		public long getTimeToLive(TimeUnit unit) {
			return unit.convert(getTimeToLive(), TimeUnit.MILLISECONDS);
		}

		public int getPriority() {
			return priority;
		}

		public AcknowledgementMode getAcknowledgementMode() {
			return acknowledgementMode;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			// Comparing getClass rather than using instanceof means a subclass instance never
			// equals a plain Config.
			if ((obj == null) || (getClass() != obj.getClass())) {
				return false;
			}
			Config other = (Config) obj;
			return ((persistentDelivery == other.persistentDelivery) && (timeToLive == other.timeToLive)
					&& (priority == other.priority) && (acknowledgementMode == other.acknowledgementMode));
		}

		@Override
		public int hashCode() {
			return Objects.hash(persistentDelivery, timeToLive, priority, acknowledgementMode);
		}

		/**
		 * Starts from persistent delivery, the JMS defaults of priority 4 and time-to-live 0 (no
		 * expiry), and automatic acknowledgement.
		 */
		public static class Builder {
			private boolean persistentDelivery = true;
			private long timeToLive = 0;
			private int priority = 4;
			private AcknowledgementMode acknowledgementMode = AcknowledgementMode.AUTO_ACKNOWLEDGE;

			public Builder persistentDelivery(boolean persistentDelivery) {
				this.persistentDelivery = persistentDelivery;
				return this;
			}

			/**
			 * Normalises to milliseconds when set, e.g. 2 SECONDS stores 2000; TimeUnit conversion
			 * saturates at Long.MAX_VALUE instead of overflowing.
			 */
			public Builder timeToLive(long time, TimeUnit timeUnit) {
				this.timeToLive = TimeUnit.MILLISECONDS.convert(time, timeUnit);
				return this;
			}

			public Builder priority(int priority) {
				this.priority = priority;
				return this;
			}

			public Builder acknowledgementMode(AcknowledgementMode acknowledgementMode) {
				this.acknowledgementMode = acknowledgementMode;
				return this;
			}

			/**
			 * Rejects priorities outside the JMS range 0 to 9 with IllegalArgumentException; no
			 * other field is checked, so a null acknowledgement mode passes through.
			 */
			public Config build() {
				// validate
				Preconditions.checkArgument(priority >= 0 && priority < 10, "Expected priority to be 0-9");

				return new Config(persistentDelivery, timeToLive, priority, acknowledgementMode);
			}

		}
	}

	public interface Factory {
		JmsPublisher create();

		JmsPublisher create(Config config);
	}
}
