/*
 * Stand-in for Gradle's instantiation services in one object: it makes an object with the given
 * constructor arguments, or else through its @Inject constructor with itself as every service, or
 * else through its no-argument constructor.
 */
package org.gradle.internal.instantiation

import java.lang.reflect.Constructor
import javax.inject.Inject
import org.gradle.api.internal.CollectionCallbackActionDecorator
import org.gradle.internal.reflect.Instantiator

class DefaultInstantiatorFactory implements InstantiatorFactory, InstanceGenerator, Instantiator, CollectionCallbackActionDecorator {

    InstanceGenerator injectLenient() { this }

    def <T> T newInstance(Class<? extends T> type, Object... parameters) {
        if (parameters) return type.newInstance(parameters)
        Constructor<?> constructor = type.constructors.find { it.isAnnotationPresent(Inject) } ?: type.getConstructor()
        (T) constructor.newInstance(constructor.parameterTypes.collect { this } as Object[])
    }
}
