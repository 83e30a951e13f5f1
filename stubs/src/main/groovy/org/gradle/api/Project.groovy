/*
 * Stand-in for Gradle's Project: the project of one folder, with only the members the plugins here
 * call. The runner (org.gradle.Runner) makes it and fires the evaluation hooks it collects.
 */
package org.gradle.api

import org.gradle.api.internal.AbstractTask
import org.gradle.api.internal.file.FileResolver
import org.gradle.api.plugins.ExtensionContainer
import org.gradle.api.plugins.ExtraPropertiesExtension
import org.gradle.api.tasks.TaskContainer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class Project {

    final File projectDir
    final Project rootProject
    final Map<String, ?> commandLineProperties
    final Logger logger = LoggerFactory.getLogger(Project)
    final ExtensionContainer extensions = new ExtensionContainer()
    final TaskContainer tasks = new TaskContainer(this)
    final FileResolver fileResolver = new FileResolver(this)
    final List<Closure> beforeEvaluateHooks = []
    final List<Closure> afterEvaluateHooks = []

    Project(File projectDir, Map<String, ?> commandLineProperties = [:], Project parent = null) {
        this.projectDir = projectDir.canonicalFile
        this.commandLineProperties = commandLineProperties
        this.rootProject = parent ? parent.rootProject : this
    }

    String getName() { projectDir.name }

    File file(Object path) {
        File file = path as File
        file.absolute ? file : new File(projectDir, path.toString())
    }

    /**
     * Checks only command-line and extra properties, where Gradle also checks the project's own
     * properties and extensions.
     */
    boolean hasProperty(String name) {
        commandLineProperties.containsKey(name) || extensions.extraProperties.has(name)
    }

    Object property(String name) {
        commandLineProperties.containsKey(name) ? commandLineProperties[name] : extensions.extraProperties.get(name)
    }

    ExtraPropertiesExtension getExt() { extensions.extraProperties }

    void apply(Map<String, ?> options) {
        ((Plugin) (options.plugin as Class).newInstance()).apply(this)
    }

    NamedDomainObjectContainer container(Class type) { new NamedDomainObjectContainer(type) }

    Task task(String name) { tasks.create(name, DefaultTask) }

    Task task(Map<String, ?> options, String name, Closure configureClosure) {
        configure(tasks.create(name, (Class<? extends AbstractTask>) (options.type ?: DefaultTask)), configureClosure)
    }

    /**
     * Fires once the script ends, even when the build script adds it; Gradle never fires a
     * beforeEvaluate hook the project's own script registers.
     */
    void beforeEvaluate(Closure closure) { beforeEvaluateHooks << closure }

    void afterEvaluate(Closure closure) { afterEvaluateHooks << closure }

    static <T> T configure(T target, Closure configureClosure) {
        configureClosure.resolveStrategy = Closure.DELEGATE_FIRST
        configureClosure.delegate = target
        configureClosure.call(target)
        target
    }

    /** Configures the extension of that name with the closure, as in environments { } . */
    def methodMissing(String name, Object args) {
        Object[] arguments = (Object[]) args
        Object extension = extensions.getByName(name)
        if (extension == null || arguments.length != 1 || !(arguments[0] instanceof Closure)) throw new MissingMethodException(name, Project, arguments)
        configure(extension, (Closure) arguments[0])
    }
}
