/*
 * Reads pom.xml in the project folder and writes build.gradle from its coordinates, packaging,
 * repositories and dependencies. When the pom lists modules, it also writes settings.gradle that
 * includes them and a build.gradle in each module folder from that module's pom.
 */
package org.gradle.api.plugins.maven

import groovy.xml.XmlSlurper
import groovy.xml.slurpersupport.GPathResult
import org.gradle.api.DefaultTask
import org.gradle.api.tasks.TaskAction

class ConvertMaven2Gradle extends DefaultTask {

    /** Gradle configurations for the Maven scopes; a dependency with no scope is in compile. */
    private static final Map<String, String> CONFIGURATIONS = [compile: 'implementation', provided: 'compileOnly', runtime: 'runtimeOnly', test: 'testImplementation']

    /** Gradle plugins for the Maven packaging; a pom with no packaging is a jar. */
    private static final Map<String, String> PLUGINS = [jar: 'java', war: 'war']

    @TaskAction
    void convert() {
        File pomFile = project.file('pom.xml')
        if (!pomFile.exists()) throw new IllegalStateException("No Maven build to convert: ${pomFile} does not exist.")
        GPathResult pom = new XmlSlurper().parse(pomFile)
        List<String> modules = pom.modules.module*.text()
        writeBuild(project.projectDir, pom, pom, modules)
        if (!modules) return
        project.file('settings.gradle').text = "rootProject.name = '${pom.artifactId}'\n" + modules.collect { "include '$it'\n" }.join('')
        modules.each { String module ->
            writeBuild(project.file(module), new XmlSlurper().parse(project.file("$module/pom.xml")), pom, modules)
        }
    }

    private void writeBuild(File folder, GPathResult pom, GPathResult rootPom, List<String> modules) {
        StringBuilder build = new StringBuilder()
        String plugin = PLUGINS[pom.packaging.text() ?: 'jar']
        if (plugin) build << "plugins {\n    id '$plugin'\n}\n\n"
        build << "group = '${pom.groupId.text() ?: pom.parent.groupId.text() ?: rootPom.groupId.text()}'\n"
        build << "version = '${pom.version.text() ?: pom.parent.version.text() ?: rootPom.version.text()}'\n\n"
        build << "repositories {\n    mavenCentral()\n"
        pom.repositories.repository.each { build << "    maven { url '${it.url}' }\n" }
        build << "}\n\ndependencies {\n"
        pom.dependencies.dependency.each { dependency ->
            String configuration = CONFIGURATIONS[dependency.scope.text() ?: 'compile']
            String artifactId = dependency.artifactId.text()
            if (!configuration) return
            if (artifactId in modules) build << "    $configuration project(':$artifactId')\n"
            else build << "    $configuration '${[dependency.groupId.text(), artifactId, dependency.version.text()].findAll().join(':')}'\n"
        }
        build << "}\n"
        new File(folder, 'build.gradle').text = build.toString()
    }
}
