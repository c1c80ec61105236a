/*
 * Builds Kafka producers from a bootstrap address, key and value serializers and optional extra
 * settings, and sends records through them. Every createProducer overload ends in the
 * four-argument one. That overload fills a Properties object with the bootstrap servers and the
 * two serializer classes, then copies the caller's settings over them, so on any clashing key the
 * caller's entry wins. The Class-based and Properties-only overloads pass BYTES as placeholder
 * serializers, which their own settings either replace or leave in place. The send methods wrap a
 * topic, an optional partition, a key and a value in a ProducerRecord and hand it to the producer
 * without waiting for the outcome.
 */
package io.toro.martini;

import io.toro.ast.docs.annotation.AutoDocs;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;

import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.ByteBufferSerializer;
import org.apache.kafka.common.serialization.BytesSerializer;
import org.apache.kafka.common.serialization.DoubleSerializer;
import org.apache.kafka.common.serialization.FloatSerializer;
import org.apache.kafka.common.serialization.IntegerSerializer;
import org.apache.kafka.common.serialization.LongSerializer;
import org.apache.kafka.common.serialization.Serializer;
import org.apache.kafka.common.serialization.ShortSerializer;
import org.apache.kafka.common.serialization.StringSerializer;

@AutoDocs(classes = {})
public final class KafkaClientsMethods {

  // The base overload that the other three call. A null keySerializer or valueSerializer throws
  // NullPointerException when its clazz field is read. A null bootstrapServers also throws,
  // because Properties, being a Hashtable, rejects null values.
  @GloopComment(
      "Creates a {@link KafkaProducer producer} using the provided {@link ProducerConfig configuration}. It is used for\n"
          + "publishing messages.")
  @GloopParameter(value = "{@link KafkaProducer} the producer")
  @GloopObjectParameter("producer{\nproducer:object:KafkaProducer object\n}")
  public static KafkaProducer createProducer(
      @GloopParameter(
              name = "bootstrapServers",
              value =
                  "comma-separated values of host/port pairs to use for establishing initial connection to\n"
                      + "                        the Kafka cluster",
              defaultValue = "localhost:9092")
          String bootstrapServers,
      @GloopParameter(
              name = "keySerializer",
              value = "{@link SerializerClass serializer} for key;",
              defaultValue = "STRING",
              choices = {"BYTES", "BYTE_BUFFER", "DOUBLE", "FLOAT", "INTEGER", "LONG", "SHORT", "STRING"})
          SerializerClass keySerializer,
      @GloopParameter(
              name = "valueSerializer",
              value = "{@link SerializerClass serializer} for value;",
              defaultValue = "STRING",
              choices = {"BYTES", "BYTE_BUFFER", "DOUBLE", "FLOAT", "INTEGER", "LONG", "SHORT", "STRING"})
          SerializerClass valueSerializer,
      @GloopParameter(
              name = "producerConfigs",
              value =
                  "key-value pairs producer configs; valid configurations are documented <a\n"
                      + "                        href=\"http://kafka.apache.org/documentation.html#producerconfigs\">here</a>")
          Properties producerConfigs) {
    Properties props = new Properties();
    props.put("bootstrap.servers", bootstrapServers);
    // Serializer entries are stored as Class objects taken from the enum constants, not as
    // class-name strings.
    props.put("key.serializer", keySerializer.clazz);
    props.put("value.serializer", valueSerializer.clazz);
    // Copied last so that any key in producerConfigs overrides the three entries above. For
    // example, producerConfigs holding key.serializer replaces the enum's class, and
    // bootstrap.servers there replaces the argument. A null map keeps just the three entries.
    if (producerConfigs != null) {
      props.putAll(producerConfigs);
    }

    // Built with the raw KafkaProducer type, so key and value types are unchecked. The producer is
    // returned open and this class never closes it, so closing is left to the caller.
    return new KafkaProducer(props);
  }

  // Same as the base overload with no extra settings, so only bootstrap.servers and the two enum
  // serializers reach the producer.
  @GloopComment("Creates a {@link KafkaProducer producer}. It is used for publishing messages.")
  @GloopParameter(value = "{@link KafkaProducer} the producer")
  public static KafkaProducer createProducer(
      @GloopParameter(
              name = "bootstrapServers",
              value =
                  "comma-separated values of host/port pairs to use for establishing initial connection to\n"
                      + "                        the Kafka cluster",
              defaultValue = "localhost:9092")
          String bootstrapServers,
      @GloopParameter(
              name = "keySerializer",
              value = "{@link SerializerClass serializer} for key;",
              defaultValue = "STRING",
              choices = {"BYTES", "BYTE_BUFFER", "DOUBLE", "FLOAT", "INTEGER", "LONG", "SHORT", "STRING"})
          SerializerClass keySerializer,
      @GloopParameter(
              name = "valueSerializer",
              value = "{@link SerializerClass serializer} for value;",
              defaultValue = "STRING",
              choices = {"BYTES", "BYTE_BUFFER", "DOUBLE", "FLOAT", "INTEGER", "LONG", "SHORT", "STRING"})
          SerializerClass valueSerializer) {
    return createProducer(bootstrapServers, keySerializer, valueSerializer, null);
  }

  // Accepts any Serializer implementation, not only the classes listed in the enum.
  @GloopComment("Creates a {@link KafkaProducer producer}. It is used for publishing messages.")
  @GloopParameter(value = "{@link KafkaProducer} the producer")
  public static KafkaProducer createProducer(
      @GloopParameter(
              name = "bootstrapServers",
              value =
                  "comma-separated values of host/port pairs to use for establishing initial connection to\n"
                      + "                        the Kafka cluster",
              defaultValue = "localhost:9092")
          String bootstrapServers,
      @GloopParameter(
              name = "keySerializer",
              value =
                  "serializer class for key that\n"
                      + "                        implements {@link org.apache.kafka.common.serialization.Serializer}")
          Class<? extends Serializer> keySerializer,
      @GloopParameter(
              name = "valueSerializer",
              value =
                  "serializer class for value that\n"
                      + "                        implements {@link org.apache.kafka.common.serialization.Serializer}")
          Class<? extends Serializer> valueSerializer) {

    // The classes travel in a settings map rather than as the enum arguments. A null class makes
    // Properties.put throw NullPointerException before any producer is built.
    Properties props = new Properties();
    props.put("key.serializer", keySerializer);
    props.put("value.serializer", valueSerializer);
    // BYTES is only a placeholder here. The base overload copies props after writing its defaults,
    // so the given classes replace BytesSerializer for both key and value.
    return createProducer(bootstrapServers, SerializerClass.BYTES, SerializerClass.BYTES, props);
  }

  // Key and value default to BytesSerializer unless producerConfigs sets key.serializer or
  // value.serializer, which then take precedence.
  @GloopComment(
      "Creates a {@link KafkaProducer producer} using the provided {@link ProducerConfig configuration}. It is used for\n"
          + "publishing messages.")
  @GloopParameter(value = "{@link KafkaProducer} the producer")
  public static KafkaProducer createProducer(
      @GloopParameter(
              name = "bootstrapServers",
              value =
                  "comma-separated values of host/port pairs to use for establishing initial connection to\n"
                      + "                        the Kafka cluster",
              defaultValue = "localhost:9092")
          String bootstrapServers,
      @GloopParameter(
              name = "producerConfigs",
              value =
                  "key-value pairs producer configs; valid configurations are documented <a\n"
                      + "                        href=\"http://kafka.apache.org/documentation.html#producerconfigs\">here</a>")
          Properties producerConfigs) {
    return createProducer(bootstrapServers, SerializerClass.BYTES, SerializerClass.BYTES, producerConfigs);
  }

  @GloopComment("Asynchronously send a record to a topic.")
  public static void send(
      @GloopParameter(name = "producer", value = "the {@link KafkaProducer producer} object") KafkaProducer<Object, Object> producer,
      @GloopParameter(name = "topic", value = "the topic the message will be appended to") String topic,
      @GloopParameter(name = "key", value = "the key that will be included in the message") Object key,
      @GloopParameter(name = "value", value = "the record contents") Object value) {
    // KafkaProducer.send returns a Future that is dropped here, so the caller gets no delivery
    // result through this method. The record is raw-typed, so any Object key and value compile,
    // but they must suit the serializers the producer was built with.
    producer.send(new ProducerRecord(topic, key, value));
  }

  @GloopComment("Asynchronously send a record to a topic.")
  public static void send(
      @GloopParameter(name = "producer", value = "the {@link KafkaProducer producer} object") KafkaProducer<Object, Object> producer,
      @GloopParameter(name = "topic", value = "the topic the message will be appended to") String topic,
      @GloopParameter(name = "partition", value = "the partition to which the record should be sent") int partition,
      @GloopParameter(name = "key", value = "the key that will be included in the message") Object key,
      @GloopParameter(name = "value", value = "the record contents") Object value) {
    // The int partition is boxed to Integer to fit ProducerRecord's topic, partition, key, value
    // constructor, so a partition is always given on this path.
    producer.send(new ProducerRecord(topic, partition, key, value));
  }

  // Maps each name in the serializer choices lists above to a Kafka serializer class. Those lists
  // spell out these same constant names, so adding or renaming a constant means editing them too.
  enum SerializerClass {
    BYTES(BytesSerializer.class),
    BYTE_BUFFER(ByteBufferSerializer.class),
    DOUBLE(DoubleSerializer.class),
    FLOAT(FloatSerializer.class),
    INTEGER(IntegerSerializer.class),
    LONG(LongSerializer.class),
    SHORT(ShortSerializer.class),
    STRING(StringSerializer.class);

    /**
     * Read directly by the outer class when it fills key.serializer and value.serializer. Private
     * access works because the enum is nested in that class.
     */
    private final Class<? extends Serializer> clazz;

    SerializerClass(Class<? extends Serializer> clazz) {
      this.clazz = clazz;
    }
  }
}
